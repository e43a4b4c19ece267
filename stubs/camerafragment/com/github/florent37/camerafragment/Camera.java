package com.github.florent37.camerafragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;

/**
 * Stand-in for the CameraFragment library's camera, a device that can't be had here: its preview
 * is a plain view in the container, and a photo is a plain grey image written to the given file.
 */
public class Camera {

    public boolean front;
    public boolean flash;

    public Camera(ViewGroup container) {
        View preview = new View(container.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        container.addView(preview);
    }

    public void switchFacing() {
        front = !front;
    }

    public Observable<File> takePhoto(File file) {
        return Observable.fromCallable(() -> {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        });
    }
}

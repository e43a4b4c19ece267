/*
 * Camera screen. It either takes a photo into the cache directory or lets the user pick an
 * existing image, then opens the post composer with that image's Uri. The grid and flash toggles
 * change only the overlay's visibility and the camera's flash flag. Capture runs on the io
 * scheduler and its result is handled on the main thread.
 */
package com.brivivel.android.app.fragments.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.Camera;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PhotoCameraFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult to recognise the image picker's result.
     */
    private static final int PICK_PHOTO = 1;

    ImageButton switchCameraButton;
    ToggleImageButton showHideGridToggle;
    ToggleImageButton flashModeToggle;
    View guideGridView;
    AspectFrameLayout cameraViewContainer;
    View topBar;
    View bottomBar;
    MaterialProgressView progressView;

    Camera camera;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_photo_camera;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after super.onViewCreated so the container view has already been bound.
        camera = new Camera(cameraViewContainer);
        showHideGridToggle.setOnClickListener(v ->
                guideGridView.setVisibility(showHideGridToggle.isChecked() ? View.VISIBLE : View.GONE));
        // Flash follows the toggle state at click time: checked means flash on.
        flashModeToggle.setOnClickListener(v -> camera.flash = flashModeToggle.isChecked());
    }

    protected void onSwitchCameraClick() {
        camera.switchFacing();
    }

    protected void onCloseClick() {
        closeFragment();
    }

    protected void onTakePhoto() {
        progressView.setVisibility(View.VISIBLE);
        // The name includes the current time in milliseconds, for example photo_1500000000000.jpg,
        // so successive shots do not overwrite each other.
        unsubscribeOnDestroy(camera.takePhoto(new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> openCompose(Uri.fromFile(file)), e -> {
                    progressView.setVisibility(View.GONE);
                    Timber.e(e, "take photo error");
                }));
    }

    protected void onPickPhotoClick() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing result intent is ignored. The picker only offers image
        // MIME types.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            openCompose(data.getData());
        }
    }

    private void openCompose(Uri photoUri) {
        // SendMessageFragment reads this Uri from its arguments in onCreate.
        getBaseActivity().switchContent(SendMessageFragment.newInstance(photoUri));
    }
}

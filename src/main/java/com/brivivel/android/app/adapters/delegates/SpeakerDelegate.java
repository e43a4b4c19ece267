/*
 * Binds speaker data to a row view. The holder looks up the name TextView once, at construction,
 * so each later bind only sets text.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.providers.CredentialsStorage;

import rx.functions.Action0;

public class SpeakerDelegate {

    public static void bindSpeakerView(SpeakerViewHolder holder, Speaker speaker, Context context,
                                       CredentialsStorage credentialsStorage, Action0 refresh) {
        holder.name.setText(speaker.name);
    }

    public static class SpeakerViewHolder {

        final TextView name;

        public SpeakerViewHolder(View view) {
            // The row layout must contain R.id.speaker_name; otherwise name is null and
            // bindSpeakerView throws.
            name = view.findViewById(R.id.speaker_name);
        }
    }
}

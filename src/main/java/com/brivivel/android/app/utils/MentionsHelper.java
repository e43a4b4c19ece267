/*
 * Converts between plain text with Mention ranges and an Editable holding coloured MentionSpans.
 * Editing the Editable then moves or drops spans. findMentions reads their current positions back,
 * so offsets stay correct after edits: buildEditableText first, user edits, then findMentions.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brivivel.android.app.model.timeline.attachment.Mention;

import java.util.ArrayList;
import java.util.List;

public class MentionsHelper {

    private final Context context;

    public MentionsHelper(Context context) {
        this.context = context;
    }

    public Editable buildEditableText(String text, List<Mention> mentions) {
        SpannableStringBuilder editable = new SpannableStringBuilder(text);
        for (Mention mention : mentions) {
            // Offsets must lie within the text or setSpan throws. With EXCLUSIVE_EXCLUSIVE, text
            // typed at either edge stays outside the span. A span whose text is fully deleted
            // collapses and is dropped, so deleting "@Bob" from "Hi @Ann @Bob" leaves only Ann.
            editable.setSpan(new MentionSpan(mention, context.getColor(android.R.color.holo_blue_dark)),
                    mention.start, mention.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return editable;
    }

    public static List<Mention> findMentions(Editable text) {
        List<Mention> mentions = new ArrayList<>();
        // Filtering by MentionSpan ignores any other colour spans in the text.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            // Keeps the original id and name but takes the span's current start and end, so
            // shifted text yields shifted offsets.
            mentions.add(new Mention(span.mention.id, span.mention.name, text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return mentions;
    }

    /**
     * Colour span that also carries its Mention, which is what lets findMentions rebuild mentions
     * from the text alone.
     */
    public static class MentionSpan extends ForegroundColorSpan {

        public final Mention mention;

        MentionSpan(Mention mention, int color) {
            super(color);
            this.mention = mention;
        }
    }
}

/*
 * Stand-in for io.github.mthli:knife (KnifeText), which no registry serves.
 * A rich-text EditText: bold, italic, underline and strikethrough on the selection, bullet and
 * quote on the selected paragraphs; contains(format) tells whether the selection carries
 * a format, clearFormats() removes them all, and the text goes to and from HTML.
 */
package io.github.mthli.knife;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.function.Supplier;

public class KnifeText extends AppCompatEditText {

    /**
     * The library also defines FORMAT_LINK and link(); this stub has neither, so contains()
     * returns false for that value as for any other unknown number.
     */
    public static final int FORMAT_BOLD = 0x01;
    public static final int FORMAT_ITALIC = 0x02;
    public static final int FORMAT_UNDERLINED = 0x03;
    public static final int FORMAT_STRIKETHROUGH = 0x04;
    public static final int FORMAT_BULLET = 0x05;
    public static final int FORMAT_QUOTE = 0x06;

    public KnifeText(Context context) {
        super(context);
    }

    /**
     * The attributes go only to the EditText; the library's own attributes for bullet, quote and
     * link styling (colors, radius, gap and stripe widths) and for undo history are not read.
     */
    public KnifeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnifeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bold(boolean valid) {
        styleValid(Typeface.BOLD, valid);
    }

    public void italic(boolean valid) {
        styleValid(Typeface.ITALIC, valid);
    }

    public void underline(boolean valid) {
        characterValid(UnderlineSpan.class, UnderlineSpan::new, valid);
    }

    public void strikethrough(boolean valid) {
        characterValid(StrikethroughSpan.class, StrikethroughSpan::new, valid);
    }

    public void bullet(boolean valid) {
        paragraphValid(BulletSpan.class, valid);
    }

    public void quote(boolean valid) {
        paragraphValid(QuoteSpan.class, valid);
    }

    /** Whether the selection (or, for bullet and quote, its paragraphs) carries {@code format}. */
    public boolean contains(int format) {
        switch (format) {
            case FORMAT_BOLD:
                return containStyle(Typeface.BOLD);
            case FORMAT_ITALIC:
                return containStyle(Typeface.ITALIC);
            case FORMAT_UNDERLINED:
                return containCharacter(UnderlineSpan.class);
            case FORMAT_STRIKETHROUGH:
                return containCharacter(StrikethroughSpan.class);
            case FORMAT_BULLET:
                return containParagraph(BulletSpan.class);
            case FORMAT_QUOTE:
                return containParagraph(QuoteSpan.class);
            default:
                return false;
        }
    }

    /** Removes every format from the whole text. */
    public void clearFormats() {
        Editable text = getEditableText();
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (span instanceof CharacterStyle || span instanceof ParagraphStyle) {
                text.removeSpan(span);
            }
        }
    }

    public void fromHtml(String source) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // This stub parses with the platform Html in legacy mode and trims trailing line breaks;
        // the library goes through its own KnifeParser and tag handler, so lists and quotes can
        // come back differently.
        builder.append(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY));
        // Html ends each block with line breaks; the trailing ones are not part of the text.
        int end = builder.length();
        while (end > 0 && builder.charAt(end - 1) == '\n') {
            end--;
        }
        builder.delete(end, builder.length());
        setText(builder);
    }

    public String toHtml() {
        // The platform Html writer is used here, not the library's KnifeParser, so the markup
        // written for bullets, quotes and paragraphs can differ from what the library writes.
        return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    private void styleValid(int style, boolean valid) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = getEditableText();
        if (valid) {
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if (span.getStyle() == style) {
                removeFromRange(text, span, new StyleSpan(style), start, end);
            }
        }
    }

    private <T extends CharacterStyle> void characterValid(Class<T> type, Supplier<T> newSpan, boolean valid) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = getEditableText();
        if (valid) {
            text.setSpan(newSpan.get(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        for (T span : text.getSpans(start, end, type)) {
            removeFromRange(text, span, newSpan.get(), start, end);
        }
    }

    /** Takes the span off [start, end) and keeps it on the parts outside that range. */
    private static void removeFromRange(Editable text, Object span, Object copy, int start, int end) {
        int spanStart = text.getSpanStart(span);
        int spanEnd = text.getSpanEnd(span);
        text.removeSpan(span);
        if (spanStart < start) {
            text.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spanEnd > end) {
            text.setSpan(copy, end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private <T extends ParagraphStyle> void paragraphValid(Class<T> type, boolean valid) {
        Editable text = getEditableText();
        int[] paragraph = selectedParagraphs();
        for (T span : text.getSpans(paragraph[0], paragraph[1], type)) {
            text.removeSpan(span);
        }
        if (valid) {
            // This stub uses the platform BulletSpan and QuoteSpan with their default look, where
            // the library uses its own KnifeBulletSpan and KnifeQuoteSpan styled from its
            // attributes.
            Object span = type == BulletSpan.class ? new BulletSpan() : new QuoteSpan();
            text.setSpan(span, paragraph[0], paragraph[1], Spanned.SPAN_PARAGRAPH);
        }
    }

    private int[] selectedParagraphs() {
        Editable text = getEditableText();
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        if (end < text.length()) {
            end++; // a paragraph span ends after its line break
        }
        return new int[]{start, end};
    }

    private boolean containStyle(int style) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Editable text = getEditableText();
        if (start > end || start < 0) {
            return false;
        }
        if (start == end) {
            if (start == 0) {
                return false;
            }
            for (StyleSpan span : text.getSpans(start - 1, start, StyleSpan.class)) {
                if (span.getStyle() == style) {
                    return true;
                }
            }
            return false;
        }
        for (int i = start; i < end; i++) {
            boolean found = false;
            for (StyleSpan span : text.getSpans(i, i + 1, StyleSpan.class)) {
                if (span.getStyle() == style) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private boolean containCharacter(Class<?> type) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Spannable text = getEditableText();
        if (start > end || start < 0) {
            return false;
        }
        if (start == end) {
            return start > 0 && text.getSpans(start - 1, start, type).length > 0;
        }
        for (int i = start; i < end; i++) {
            if (text.getSpans(i, i + 1, type).length == 0) {
                return false;
            }
        }
        return true;
    }

    private boolean containParagraph(Class<?> type) {
        int[] paragraph = selectedParagraphs();
        return getEditableText().getSpans(paragraph[0], paragraph[1], type).length > 0;
    }
}

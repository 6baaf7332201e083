/*
 * Binds pop_zypigai_more, a RelativeLayout root whose children are NavButtons and RelativeLayouts.
 * Both inflate overloads create the view and hand it to bind, which looks up eleven required
 * children in a fixed order, plus five optional ones. A missing required child stops bind with an
 * exception naming the first absent id, while optional ones may come back null. Callers must
 * null-check lukeImage, tag, tagIcon, tagLayout and videoRecordImage before use.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.homework.R;

public final class PopZypigaiMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Null when the layout has no luke_image view; bind does not require it.
     */
    @Nullable
    public final NavButton lukeImage;

    @NonNull
    public final RelativeLayout lukeLayout;

    @NonNull
    public final NavButton lukeMic;

    @NonNull
    public final NavButton pigaiMic;

    @NonNull
    public final NavButton pigaiMicIcon;

    @NonNull
    public final RelativeLayout pigaiMicLayout;

    @NonNull
    public final NavButton quoteBt;

    @NonNull
    public final RelativeLayout quoteLayout;

    @NonNull
    public final NavButton rotateBt;

    @NonNull
    public final RelativeLayout rotateLayout;

    /**
     * tag, tagIcon and tagLayout are each looked up separately, so any of them may be null
     * independently of the others.
     */
    @Nullable
    public final NavButton tag;

    @Nullable
    public final NavButton tagIcon;

    @Nullable
    public final RelativeLayout tagLayout;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final NavButton videoMic;

    /**
     * Null when the layout lacks video_record_image; unlike videoLayout and videoMic it is not
     * required.
     */
    @Nullable
    public final NavButton videoRecordImage;

    /**
     * Parameters follow the field order; required ones arrive non-null from bind, while the five
     * optional ones may be null.
     */
    private PopZypigaiMoreBinding(@NonNull RelativeLayout rootView, @Nullable NavButton lukeImage,
            @NonNull RelativeLayout lukeLayout, @NonNull NavButton lukeMic,
            @NonNull NavButton pigaiMic, @NonNull NavButton pigaiMicIcon,
            @NonNull RelativeLayout pigaiMicLayout, @NonNull NavButton quoteBt,
            @NonNull RelativeLayout quoteLayout, @NonNull NavButton rotateBt,
            @NonNull RelativeLayout rotateLayout, @Nullable NavButton tag, @Nullable NavButton tagIcon,
            @Nullable RelativeLayout tagLayout, @NonNull RelativeLayout videoLayout,
            @NonNull NavButton videoMic, @Nullable NavButton videoRecordImage) {
        this.rootView = rootView;
        this.lukeImage = lukeImage;
        this.lukeLayout = lukeLayout;
        this.lukeMic = lukeMic;
        this.pigaiMic = pigaiMic;
        this.pigaiMicIcon = pigaiMicIcon;
        this.pigaiMicLayout = pigaiMicLayout;
        this.quoteBt = quoteBt;
        this.quoteLayout = quoteLayout;
        this.rotateBt = rotateBt;
        this.rotateLayout = rotateLayout;
        this.tag = tag;
        this.tagIcon = tagIcon;
        this.tagLayout = tagLayout;
        this.videoLayout = videoLayout;
        this.videoMic = videoMic;
        this.videoRecordImage = videoRecordImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopZypigaiMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopZypigaiMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lets the inflater build layout params for the root; attaching, if asked, is
        // done by addView below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.pop_zypigai_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopZypigaiMoreBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        // Optional views may be absent and are passed on as null.
        int id;
        missingId: {
            // Optional lookup: it uses R.id.luke_image directly and never writes id, so its
            // absence neither breaks out nor changes which name a later failure reports.
            NavButton lukeImage = ViewBindings.findChildViewById(rootView, R.id.luke_image);

            // Example: if luke_image and video_mic are both absent, bind passes every required
            // check up to video_mic, and the exception names video_mic.
            id = R.id.luke_layout;
            RelativeLayout lukeLayout = ViewBindings.findChildViewById(rootView, id);
            if (lukeLayout == null) {
                break missingId;
            }

            id = R.id.luke_mic;
            NavButton lukeMic = ViewBindings.findChildViewById(rootView, id);
            if (lukeMic == null) {
                break missingId;
            }

            id = R.id.pigai_mic;
            NavButton pigaiMic = ViewBindings.findChildViewById(rootView, id);
            if (pigaiMic == null) {
                break missingId;
            }

            id = R.id.pigai_mic_icon;
            NavButton pigaiMicIcon = ViewBindings.findChildViewById(rootView, id);
            if (pigaiMicIcon == null) {
                break missingId;
            }

            id = R.id.pigai_mic_layout;
            RelativeLayout pigaiMicLayout = ViewBindings.findChildViewById(rootView, id);
            if (pigaiMicLayout == null) {
                break missingId;
            }

            id = R.id.quote_bt;
            NavButton quoteBt = ViewBindings.findChildViewById(rootView, id);
            if (quoteBt == null) {
                break missingId;
            }

            id = R.id.quote_layout;
            RelativeLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (quoteLayout == null) {
                break missingId;
            }

            id = R.id.rotate_bt;
            NavButton rotateBt = ViewBindings.findChildViewById(rootView, id);
            if (rotateBt == null) {
                break missingId;
            }

            id = R.id.rotate_layout;
            RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotateLayout == null) {
                break missingId;
            }

            // The three tag lookups are optional like luke_image; id still holds
            // R.id.rotate_layout here and is next overwritten by R.id.video_layout.
            NavButton tag = ViewBindings.findChildViewById(rootView, R.id.tag);

            NavButton tagIcon = ViewBindings.findChildViewById(rootView, R.id.tag_icon);

            RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, R.id.tag_layout);

            id = R.id.video_layout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.video_mic;
            NavButton videoMic = ViewBindings.findChildViewById(rootView, id);
            if (videoMic == null) {
                break missingId;
            }

            // Last lookup and optional, so once videoMic is found nothing after this point can
            // throw except the cast to RelativeLayout.
            NavButton videoRecordImage = ViewBindings.findChildViewById(rootView, R.id.video_record_image);

            // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is
            // thrown after all lookups ran.
            return new PopZypigaiMoreBinding((RelativeLayout) rootView, lukeImage, lukeLayout,
                    lukeMic, pigaiMic, pigaiMicIcon, pigaiMicLayout, quoteBt, quoteLayout, rotateBt,
                    rotateLayout, tag, tagIcon, tagLayout, videoLayout, videoMic, videoRecordImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds the view for an audio overlay as an EmptyOverlayView block in its own fixed colour. The
 * constructor accepts the playback collaborators in its signature. Only the context, article and
 * overlay go on to EmptyOverlayView, which holds the article and overlay for getArticle and
 * getData.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;

import com.altavan.android.walsworth.content.MediaPlaybackManager;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.foliomodel.AudioOverlay;
import com.altavan.android.walsworth.image.BitmapFactory;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.BitmapUtils;
import com.altavan.android.walsworth.utils.MediaUtils;
import com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

/**
 * An audio overlay's view, a stand-in for the audio player: it holds its overlay and plays nothing
 * (playing needs a device).
 */
public class AudioOverlayView extends EmptyOverlayView {
    public AudioOverlayView(Context context, Article article, AudioOverlay overlay, Orientation orientation,
                            OverlayBindingActionService bindingService, BackgroundExecutor executor,
                            ActivityLifecycleService activityLifecycleService, ThreadUtils threadUtils,
                            MediaUtils mediaUtils, MediaPlaybackManager mediaManager, BitmapFactory bitmapFactory,
                            BitmapUtils bitmapUtils, SignalFactory signalFactory) {
        // The block takes EmptyOverlayView's fixed minimum height; its size does not come from the
        // overlay's bounds.
        super(context, article, overlay, 0xFF00897B);
    }
}

package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.c;

// Stand-in for the MiMo SDK's feed media view: plays the ad's cached video, else shows its cached
// image, else a placeholder saying 广告; has a close button.
public class FeedVideoView extends FrameLayout {
    private b a;
    private VideoView video;

    public interface b {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        /** The close button was pressed. */
        void a();
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteractionListener(b listener) {
        this.a = listener;
    }

    public void a(c ad) {
        removeAllViews();
        this.video = null;
        if (ad.c0() && !TextUtils.isEmpty(ad.getVideoPath())) {
            final VideoView videoView = new VideoView(getContext());
            videoView.setVideoPath(ad.getVideoPath());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    videoView.start();
                    if (a != null) {
                        a.onVideoStart();
                    }
                }
            });
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            this.video = videoView;
        } else if (!TextUtils.isEmpty(ad.getImagePath())) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BitmapFactory.decodeFile(ad.getImagePath()));
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("广告");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a != null) {
                    a.a();
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Pauses the video. */
    public void i() {
        if (video != null && video.isPlaying()) {
            video.pause();
            if (a != null) {
                a.onVideoPause();
            }
        }
    }

    /** Resumes the video. */
    public void k() {
        if (video != null && !video.isPlaying()) {
            video.start();
            if (a != null) {
                a.onVideoResume();
            }
        }
    }
}

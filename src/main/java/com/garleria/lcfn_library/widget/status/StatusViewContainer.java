package com.garleria.lcfn_library.widget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleria.lcfn_library.R;

/**
 * Holds one content view and shows either it or one of the loading, empty and error views.
 * It starts showing the content. Tapping the empty view or the error view calls the listener
 * set for it.
 */
public class StatusViewContainer extends FrameLayout {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final ImageView emptyImg;
    private final TextView emptyText;
    private final TextView errorText;
    private View contentView;
    /** The status view shown now; null while the content is shown. */
    private View current;
    private OnClickListener onEmptyClickListener;
    private OnClickListener onRetryClickListener;

    public StatusViewContainer(Context context) {
        this(context, null);
    }

    public StatusViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.lcfn_status_loading, this, false);
        emptyView = inflater.inflate(R.layout.lcfn_status_empty, this, false);
        errorView = inflater.inflate(R.layout.lcfn_status_error, this, false);
        emptyImg = (ImageView) emptyView.findViewById(R.id.lcfn_empty_img);
        emptyText = (TextView) emptyView.findViewById(R.id.lcfn_empty_text);
        errorText = (TextView) errorView.findViewById(R.id.lcfn_error_text);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyClickListener != null) {
                    onEmptyClickListener.onClick(v);
                }
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            }
        });
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        show(null);
    }

    /**
     * Puts the view under the status views, in place of the previous content.
     */
    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(current == null ? VISIBLE : INVISIBLE);
    }

    public View getContentView() {
        return contentView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /**
     * Shows the error view; a tap on it retries.
     */
    public void showError() {
        show(errorView);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImgRes(int resId) {
        emptyImg.setImageResource(resId);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    /**
     * Shows the given status view, or the content when it is null, and hides the others.
     */
    private void show(View statusView) {
        current = statusView;
        loadingView.setVisibility(statusView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(statusView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(statusView == errorView ? VISIBLE : GONE);
        if (contentView != null) {
            contentView.setVisibility(statusView == null ? VISIBLE : INVISIBLE);
        }
    }
}

// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.View;

/**
 * What goes with a highlight: the listener a tap runs and the guide layout shown beside it.
 */
public class HighlightOptions {

    public final View.OnClickListener onClickListener;
    public final RelativeGuide relativeGuide;

    private HighlightOptions(View.OnClickListener onClickListener, RelativeGuide relativeGuide) {
        this.onClickListener = onClickListener;
        this.relativeGuide = relativeGuide;
    }

    public static class Builder {

        private View.OnClickListener onClickListener;
        private RelativeGuide relativeGuide;

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            this.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(onClickListener, relativeGuide);
        }
    }
}

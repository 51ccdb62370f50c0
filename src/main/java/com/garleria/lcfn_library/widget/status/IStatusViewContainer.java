package com.garleria.lcfn_library.widget.status;

/**
 * A screen or view that shows its loading, empty and error states through a StatusViewContainer.
 */
public interface IStatusViewContainer {

    StatusViewContainer getStatusViewContainer();

    default void showLoading() {
        getStatusViewContainer().showLoading();
    }

    default void showContent() {
        getStatusViewContainer().showContent();
    }

    default void showEmpty() {
        getStatusViewContainer().showEmpty();
    }

    default void showRetry() {
        getStatusViewContainer().showError();
    }

    default void setEmptyText(String text) {
        getStatusViewContainer().setEmptyText(text);
    }

    default void setErrorText(String text) {
        getStatusViewContainer().setErrorText(text);
    }
}

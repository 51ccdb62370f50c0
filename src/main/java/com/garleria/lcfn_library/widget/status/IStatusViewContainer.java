package com.garleria.lcfn_library.widget.status;

/**
 * A screen or view that shows its loading, empty and error states through a StatusViewContainer.
 */
public interface IStatusViewContainer {

    StatusViewContainer getStatusViewContainer();
}

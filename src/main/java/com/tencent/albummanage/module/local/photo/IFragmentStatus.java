package com.tencent.albummanage.module.local.photo;

/**
 * States and screen kinds a photo list fragment can report for itself.
 */
public interface IFragmentStatus {
    public enum FragmentState {
        DEFAULT, SELECTION;
    }

    public enum FragmentType {
        LOCAL_PHOTO_LIST, LOCAL_MAIN, LOCAL_ALBUM_PHOTO_LIST,
        LOCAL_MAIN_ACTIVITY, LOCAL_ALBUM_LIST,;
    }

    /**
     * The screens that report their type and state override these; the others report none.
     */
    default FragmentType getFragmentType() {
        return null;
    }

    default FragmentState getFragmentState() {
        return null;
    }
}

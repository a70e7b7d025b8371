package com.altavan.android.walsworth.library.preview;

/**
 * Priorities of preview loads. FolioPreviewProvider loads each preview at once when it is asked
 * for, so no load waits and no priority orders them.
 */
public class PreviewLoadPriority {

    public enum LoadReason {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator {
        public PreviewLoadPriorityGenerator(LoadReason loadReason) {}
    }
}

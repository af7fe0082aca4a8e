// Stand-in for the android-pdf-viewer library's load listener (the library is not served by the registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

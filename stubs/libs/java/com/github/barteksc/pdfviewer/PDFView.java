// Stand-in for the android-pdf-viewer library (not served by the registry; a PDF renderer is not rebuilt):
// shows the document's size and page count where the pages would be drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the shown text fits in the view's height. */
    public boolean documentFitsView() {
        return getLineCount() * getLineHeight() <= getHeight();
    }

    /** The stand-in's text already spans the view's width. */
    public void fitToWidth() {
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public class Configurator {
        private final byte[] bytes;
        private OnLoadCompleteListener onLoad;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public void load() {
            int pages = 0;
            try {
                File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                    pages = renderer.getPageCount();
                } finally {
                    file.delete();
                }
            } catch (Exception | LinkageError e) {
                // the page count is only shown where the platform can read the document
            }
            setText("PDF, " + bytes.length + " bytes" + (pages > 0 ? ", " + pages + " page(s)" : ""));
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
        }
    }
}

// Stand-in for the pdfview-android library (not served by the registry; a PDF renderer is not rebuilt):
// shows the file's name and page count where the pages would be drawn.
package com.pdfview;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        String pages = "";
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            pages = ", " + renderer.getPageCount() + " page(s)";
        } catch (Exception | LinkageError e) {
            // the page count is only shown where the platform can read the file
        }
        setText(file.getName() + pages);
    }
}

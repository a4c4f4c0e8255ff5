/*
 * Stand-in for the PDF renderer view com.joanzapata.pdfview.PDFView (AndroidPdfViewer, served by
 * no registry), which the gift-cheque screens create by reflection. Instead of drawing the pages
 * it shows the file it is given as text: its name and the text shown on its pages (the strings of
 * the content streams' Tj/TJ operators, Flate streams inflated).
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFView extends TextView {

	private static final Pattern STREAM = Pattern.compile("(<<(?:(?!>>).)*>>)\\s*stream\\r?\\n(.*?)endstream", Pattern.DOTALL);
	private static final Pattern TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*'?(Tj|TJ|'|\\])");

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	public class Configurator {
		private final File file;
		private boolean swipe;

		Configurator(File file) {
			this.file = file;
		}

		public Configurator enableSwipe(boolean swipe) {
			// The flag is stored but never read, so unlike the library's page swiping it changes
			// nothing here.
			this.swipe = swipe;
			return this;
		}

		public void load() {
			StringBuilder shown = new StringBuilder(file.getName());
			try {
				String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
				if (!pdf.startsWith("%PDF-")) {
					throw new IOException("not a PDF file");
				}
				Matcher stream = STREAM.matcher(pdf);
				while (stream.find()) {
					String content = stream.group(1).contains("/FlateDecode") ? inflate(stream.group(2)) : stream.group(2);
					Matcher text = TEXT.matcher(content);
					while (text.find()) {
						shown.append('\n').append(text.group(1).replaceAll("\\\\(.)", "$1"));
					}
				}
			} catch (Exception e) {
				shown.append('\n').append(e.getMessage());
			}
			setText(shown.toString());
		}
	}

	private static String inflate(String data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!inflater.finished()) {
			int n = inflater.inflate(buffer);
			if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				break;
			}
			out.write(buffer, 0, n);
		}
		inflater.end();
		return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
	}
}

/*
 * Writes each logging event to a text file and flushes after every event. Each event gives a line
 * with its message, optional bracketed data and code location, then any throwable's stack trace.
 */
package org.pelbelix.android.util.file;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * Appends {@link LoggingEvent}s onto a file.
 */
public class FileAppender implements LoggerAppender {

	private PrintWriter writer;
	
	/**
	 * filePath and fileName are joined directly, so filePath needs its trailing separator, as in
	 * "logs/" + "app.log". The writer is opened only when the file does not exist yet; otherwise
	 * it stays null and append writes nothing.
	 */
	public FileAppender(final String filePath, final String fileName) {
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(filePath + fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
				writer = new PrintWriter(file);
			} catch (IOException ex) {
				Log.d("FileAppender", "error", ex);
				writer = null;
			}
		}
	}
	
	/**
	 * Formats an Stack Top.
	 * 
	 * @param topStack the stack element representing code location
	 * @return formatted stack top
	 */
	public static String formatLocation(final StackTraceElement topStack) {
		// Gives "\n\t  Class.method(File.java:42)" for a frame, or "" for null.
		return topStack == null ? "" : "\n\t  " + topStack.getClassName() + "."
				+ topStack.getMethodName() + "(" + topStack.getFileName() + ":"
				+ topStack.getLineNumber() + ")";
	}

	/**
	 * {@inheritDoc}
	 */
	public void append(final LoggingEvent event) {
		
		if (this.writer != null)
		{
			final String formatedData = event.hasData() == true ? " ["
					+ event.getFormatedData() + "]" : "";
			
			this.writer.println(event.getMessage() + formatedData + formatLocation(event.getLocation()));
			
			if (event.getThrowable() != null) {
				// The stack trace is printed into an in-memory buffer and then written through the
				// file writer.
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				final PrintStream so = new PrintStream(baos);
				event.getThrowable().printStackTrace(so);
				
				this.writer.println(baos.toString());
			}
			
			this.writer.flush();
		}
	}

}

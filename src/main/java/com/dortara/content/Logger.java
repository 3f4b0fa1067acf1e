/*
 * Formats messages with a class and method prefix taken from the stack, writes them to logcat at a
 * numeric priority and, when file logging is on, appends each with a timestamp to a file on the
 * sdcard, optionally encoded by LogEncoder. One prefix builder per instance is reused and reset on
 * every call.
 */
package com.dortara.content;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Logs to logcat and, optionally, to a file on the sdcard.
 *
 */
public final class Logger {
    private StringBuilder   messageBuilder;
    public boolean          enabled;
    /**
     * encrypt picks the encoded file and format, and logToFile turns on file output; both start
     * false.
     */
    private boolean         encrypt, logToFile, verbose;
    protected String        tag;
    private StringBuilder   prefixBuilder;
    public static long      lastLogTime;

    public Logger(String tag) {
        messageBuilder  = new StringBuilder(255);
        prefixBuilder   = new StringBuilder(255);
        enabled         = true;
        encrypt         = false;
        logToFile       = false;
        verbose         = false;
        this.tag = tag;
    }

    /**
     * Builds a prefix like Foo[bar]: from frame 6 of the current thread's stack trace, keeping
     * only the simple class name after the last dot. On any failure it logs the error and returns
     * an empty prefix.
     */
    private String buildPrefix() {
        try {
            String className = Thread.currentThread().getStackTrace()[6].getClassName();
            prefixBuilder.append(className.substring(className.lastIndexOf(".") + 1));
            prefixBuilder.append("[");
            prefixBuilder.append(Thread.currentThread().getStackTrace()[6].getMethodName());
            prefixBuilder.append("]");
            prefixBuilder.append(": ");
            return prefixBuilder.toString();
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        } finally {
            // Runs after toString has produced the return value, so the returned prefix is kept
            // while the builder is emptied for the next call.
            prefixBuilder.setLength(0);
        }
        return "";
    }

    /**
     * Priorities map 0 to info, 1 to debug, 2 to warn, 3 to verbose and 4 to error; any other
     * value writes nothing to logcat but can still reach the file. enabled gates only logcat
     * output, not the file. A null message is reported as an error and nothing else is written.
     */
    public final void log(String tag, String msg, int priority, Throwable t) {
        if (msg == null) {
            Log.e(tag, "Can't log, message is null");
        } else {
            try {
                String prefix = buildPrefix();
                String message = prefix + msg;
                if (enabled) {
                    switch(priority) {
                        case 0:
                            Log.i(tag, message);
                            break;
                        case 1:
                            Log.d(tag, message);
                            break;
                        case 2:
                            if (t == null) {
                                Log.w(tag, message);
                            } else {
                                Log.w(tag, message, t);
                            }
                            break;
                        case 3:
                            Log.v(tag, message);
                            break;
                        case 4:
                            if (t == null) {
                                Log.e(tag, message);
                            } else {
                                Log.e(tag, message, t);
                            }
                            break;
                    }
                }
                if (logToFile) {
                    String format = tag + ": " + message;
                    // Lines look like yyyy-MM-dd HH:mm:ss, two spaces, then tag: prefix and
                    // message; the US locale keeps the date digits ASCII whatever the device
                    // language.
                    format = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(new Date()) + "  " + format;
                    String fileName;
                    if (encrypt) {
                        fileName = "sdcard/logenc.file";
                        // Encoded lines go to their own file, so plain and encoded lines never
                        // share a file.
                        format = LogEncoder.encode(format, 0);
                    } else {
                        fileName = "sdcard/log.file";
                    }
                    File file = new File(fileName);
                    // A failed create is only printed; the FileWriter below still tries to open
                    // the file, and its IOException is handled the same way.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException ioexception) {
                            ioexception.printStackTrace();
                        }
                    }
                    try {
                        // Opened in append mode and closed after each line, so every logged
                        // message costs one open and one close.
                        BufferedWriter bufferedwriter = new BufferedWriter(new FileWriter(file, true));
                        bufferedwriter.append(format);
                        bufferedwriter.newLine();
                        bufferedwriter.close();
                    } catch (IOException ioexception1) {
                        ioexception1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any other runtime failure, e.g. from the encoder, is logged under the tag and
                // swallowed so logging never throws to the caller.
                Log.e(tag, "Error processing log:", e);
            }
        }
    }

}

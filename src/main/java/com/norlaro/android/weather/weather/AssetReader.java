/*
 * Reads a bundled asset into one String in two ways: readAssetFile copies the raw bytes and
 * decodes them all at once, while readAssetLines joins the lines read through a reader. Both use
 * the Context only to reach its assets. Both print the stack trace and return null when opening or
 * reading fails, so callers must check for null.
 */
package com.norlaro.android.weather.weather;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetFile(Context context, String fileName) {
        String content = null;
        InputStream stream = null;

        try {
            stream = context.getAssets().open(fileName);

            if (stream != null) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                while(true) {
                    // Reads up to 1024 bytes at a time into the growing output buffer, and -1
                    // marks the end of the asset; a 2500-byte file takes reads of 1024, 1024 and
                    // 452 bytes before that -1.
                    int read = stream.read(buffer);
                    if (read == -1) {
                        stream.close();
                        output.close();
                        // Decodes the whole byte array at once with the platform default charset.
                        content = new String(output.toByteArray());
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also closes the stream on the exception paths, where the loop never reached its own
            // close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    public static String readAssetLines(Context context, String fileName) {
        String content = "";

        String result;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName)))) {
            while(true) {
                String line = reader.readLine();
                // Takes a snapshot before the end check, so result holds every line read when the
                // loop breaks. Line breaks are dropped, so lines "a" and "b" give "ab", and an
                // empty asset gives "".
                result = content;
                if (line == null) {
                    break;
                }

                content += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}

/*
 * Reads a whole input stream as text and parses it into a JSONObject, returning null instead of
 * throwing when the stream is null or when reading or parsing fails.
 */
package com.neusoft.tianjin.function.tj.myrights.query.print;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorObjectUtils {
    /**
     * 读取输入流并解析为JSONObject，流为空或解析失败时返回null
     */
    public static JSONObject stream2String(InputStream inputStream) {

        JSONObject json = null;
        if (inputStream != null) {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so a newline is appended after each line
                    // to keep the lines apart in the text handed to the parser.
                    sb.append(line).append("\n");
                }

                json = new JSONObject(sb.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Stays null after either caught exception, because the assignment only runs once the
        // parse has succeeded.
        return json;
    }
}

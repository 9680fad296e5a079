/*
 * Gives Gson a String adapter that reads any JSON value into a non-null String and writes Strings
 * back unchanged. create supplies it only for the raw String type, and read chooses what to do by
 * the next token.
 */
package com.brasaro.yunhulu.framework.modle.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 的 String 适配：
 * <ul>
 * <li>JSON null 读成 ""（字段仍存在时），免去调用方的判空；</li>
 * <li>数字、布尔读成其文本，例如 12 读成 "12"；</li>
 * <li>对象或数组读成其 JSON 文本，而不是解析失败。</li>
 * </ul>
 * Writing is unchanged (null stays null). Only String fields are affected.
 */
public class StringAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so every other type
        // falls through to Gson's other adapters.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }

    private static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    // nextNull still has to consume the token; otherwise the reader would stay on
                    // the null.
                    in.nextNull();
                    return "";
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    // Streams.parse consumes the whole nested value and leaves the reader after
                    // it; for example, [1,"a"] gives the text [1,"a"].
                    JsonElement element = Streams.parse(in);
                    return element.toString();
                default:
                    // STRING and NUMBER (a number keeps its literal text)
                    return in.nextString();
            }
        }
    }
}

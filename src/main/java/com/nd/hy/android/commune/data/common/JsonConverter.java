/*
 * Parses Retrofit response bodies. A String target gets the raw body text, and any other type goes
 * to Jackson through the mapper passed in.
 */
package com.nd.hy.android.commune.data.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        // The setting is applied to the caller's own mapper instance, so every other user of that
        // mapper also accepts unescaped control characters.
        super(mapper);
        //允许JSON字符串中包含未转义的控制字符
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Only the raw String class matches here; any other Type, including generic ones, is
        // parsed by Jackson.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        return super.fromBody(body, type);
    }
}

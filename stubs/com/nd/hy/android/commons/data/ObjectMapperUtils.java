// Stands in for the maker's commons ObjectMapperUtils: the shared Jackson ObjectMapper.
package com.nd.hy.android.commons.data;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ObjectMapperUtils() {
    }

    public static ObjectMapper getMapperInstance() {
        return MAPPER;
    }
}

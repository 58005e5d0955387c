/*
 * Serializes a value to JSON with a Moshi adapter into an in-memory buffer, then wraps the bytes
 * as a request body with a UTF-8 JSON media type.
 */
package converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;

public final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final Buffer buffer = new Buffer();
        final JsonWriter writer = JsonWriter.of(buffer);
        this.adapter.toJson(writer, value);
        // readByteString drains the whole buffer, so the body holds exactly the bytes that toJson
        // wrote and has a known length.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}

/*
 * Reads a response body as exactly one JSON document through a Moshi adapter and closes the body
 * whether parsing succeeds or throws. It skips a leading byte order mark and rejects any data left
 * after the value.
 */
package converter.moshi;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

import java.io.IOException;

public final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        final ResponseBody responseBody = value;
        final BufferedSource source = responseBody.source();
        try {
            // Skip a leading UTF-8 byte order mark, if present.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            final JsonReader reader = JsonReader.of(source);
            final T result = this.adapter.fromJson(reader);
            // After the value is read, any further token, as in "{} {}", means extra data, so
            // JsonDataException is thrown instead of returning the first value alone.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        }
        finally {
            // Closing in finally releases the body even when fromJson or the trailing-data check
            // throws.
            responseBody.close();
        }
    }
}

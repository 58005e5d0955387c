/*
 * Checks MoshiConverterFactory built on a plain Moshi instance. Response bodies are parsed into
 * ThemeResponse, skipping a leading byte-order mark and rejecting anything after the JSON value,
 * and request bodies are written as UTF-8 JSON.
 */
package converter.moshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dortanix.themes.root.network.data.ThemeResponse;
import com.squareup.moshi.Moshi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import retrofit2.Converter;

public class MoshiConverterTest {
    private static final MediaType JSON = MediaType.get("application/json");
    private final MoshiConverterFactory factory = new MoshiConverterFactory(new Moshi.Builder().build(), false, false, false);

    @SuppressWarnings("unchecked")
    private ThemeResponse read(String json) throws Exception {
        // No Retrofit instance is passed; the converter is requested for ThemeResponse with no
        // annotations.
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(ThemeResponse.class, new Annotation[0], null);
        return ((Converter<ResponseBody, ThemeResponse>) converter).convert(ResponseBody.create(JSON, json));
    }

    @Test
    public void responseBodySkipsLeadingBomAndRejectsTrailingContent() throws Exception {
        // The JSON key results fills the themes list, and the leading byte-order mark is skipped.
        ThemeResponse response = read("\uFEFF{\"results\":[{\"id\":7,\"thumbnail\":\"t.png\"}]}");
        assertEquals(7, response.themes.get(0).id);
        assertEquals("t.png", response.themes.get(0).thumbnail);
        // A second JSON object after the first makes the conversion throw.
        assertThrows(Exception.class, () -> read("{\"results\":[]} {}"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestBodyIsJsonWithItsMediaType() throws Exception {
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) factory.requestBodyConverter(
                Map.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = converter.convert(Collections.singletonMap("limit", 5));
        // The body's media type carries an explicit UTF-8 charset, and its bytes are the compact
        // JSON of the map.
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{\"limit\":5}", buffer.readUtf8());
    }
}

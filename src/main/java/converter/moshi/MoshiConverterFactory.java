/*
 * Turns Retrofit response bodies into Java objects and Java values into request bodies, all
 * through one Moshi instance held by the factory. For each endpoint type, both factory methods
 * pick out the JsonQualifier annotations and ask Moshi for an adapter keyed by type plus those
 * qualifiers. They then wrap the adapter according to the three flags fixed at construction, and
 * hand it to the matching converter, which does the actual reading or writing.
 */
package converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@linkplain Converter.Factory converter} which uses Moshi.
 */
public final class MoshiConverterFactory extends Converter.Factory {

    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    public final Moshi moshi;
    public final boolean lenient;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;

    public MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Qualifiers come from the method annotations here, and a non-empty set makes Moshi look
        // up a qualified adapter rather than the plain one for the type.
        Set<? extends Annotation> jsonQualifiers = MoshiConverterFactory.qualifierAnnotations(annotations);

        JsonAdapter<Object> adapter = moshi.adapter(type, jsonQualifiers);
        // Each wrapper returns a new adapter built on the previous one, so any combination of the
        // three flags applies, including none.
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new MoshiResponseBodyConverter<Object>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only parameter annotations supply qualifiers for request bodies; methodAnnotations is
        // not consulted.
        Set<? extends Annotation> jsonQualifiers = MoshiConverterFactory.qualifierAnnotations(parameterAnnotations);

        JsonAdapter<Object> adapter = moshi.adapter(type, jsonQualifiers);
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new MoshiRequestBodyConverter<Object>(adapter);
    }
}

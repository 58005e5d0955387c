/*
 * Wraps a Koin registry lookup as a zero-argument Kotlin function. When invoked, it scans every
 * instance factory in the registry and returns a new list of those whose bean definition fits the
 * matcher definition. Kind 0 needs both the qualifier and the type to match, while kind 1 matches
 * on type alone. Each call reads the registry afresh, so results reflect its contents at call
 * time.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.InstanceRegistry;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

/**
 * A no-argument Kotlin function, hence arity 0 in super(0). source must be a Koin, matcher a
 * BeanDefinition, and every registry element an InstanceFactory, or a cast throws.
 */
public final class InstanceFactoryFilter extends Lambda implements Function0 {
    /**
     * Only 0 and 1 are handled; any other value makes invoke throw.
     */
    public final int kind;
    public final Object matcher;
    public final Object source;

    public InstanceFactoryFilter(int kind, Object matcher, Object source) {
        super(0);
        this.kind = kind;
        this.matcher = matcher;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        InstanceRegistry registry;
        switch (kind) {
            case 0: {
                // match by name and class
                registry = ((Koin)this.source).getInstanceRegistry();
                Qualifier name = ((BeanDefinition)this.matcher).getQualifier();
                KClass clazz = ((BeanDefinition)this.matcher).getPrimaryType();
                // Kind 0 needs a non-null qualifier on the matcher: a null one fails the
                // Intrinsics check, which throws before any scan takes place.
                if (name == null) {
                    Intrinsics.checkParameterIsNotNull(name, "name");
                    throw null;
                }
                if (clazz == null) {
                    Intrinsics.checkParameterIsNotNull(clazz, "clazz");
                    throw null;
                }
                // Copying the map's values into a LinkedHashSet makes the loop walk a snapshot,
                // and a factory stored under several keys appears only once, in the map's
                // iteration order.
                Iterable elements = new java.util.LinkedHashSet(registry.getInstances().values());
                Collection collection = new ArrayList<>();
                for (Object element : elements) {
                    BeanDefinition it = ((InstanceFactory)element).getBeanDefinition();
                    // Both conditions must hold: the name equals the element's qualifier under null-safe
                    // equality, and the element's types (hasType) contain clazz.
                    if (Intrinsics.areEqual(name, it.getQualifier()) && it.hasType(clazz)) {
                        collection.add(element);
                    }
                }
                // The result is a fresh ArrayList, empty when no factory matches.
                return collection;
            }
            case 1: {
                // match by class only
                registry = ((Koin)this.source).getInstanceRegistry();
                KClass clazz = ((BeanDefinition)this.matcher).getPrimaryType();
                // Kind 1 needs only the primary type; a null type fails the Intrinsics check and
                // throws.
                if (clazz == null) {
                    Intrinsics.checkParameterIsNotNull(clazz, "clazz");
                    throw null;
                }
                Iterable elements = new java.util.LinkedHashSet(registry.getInstances().values());
                Collection collection2 = new ArrayList<>();
                for (Object element : elements) {
                    BeanDefinition it2 = ((InstanceFactory)element).getBeanDefinition();
                    // Qualifiers are ignored here, so named and unnamed definitions of a matching
                    // type are both returned.
                    if (it2.hasType(clazz)) {
                        collection2.add(element);
                    }
                }
                return collection2;
            }
            default:
                // An unhandled kind throws a NullPointerException via throw null.
                throw null;
        }
    }
}

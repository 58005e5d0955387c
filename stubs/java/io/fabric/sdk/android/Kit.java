// Stand-in for the Fabric SDK's Kit base class. Nothing is reported anywhere here.
package io.fabric.sdk.android;

public abstract class Kit {
}

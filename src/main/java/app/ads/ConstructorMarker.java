package app.ads;

/** Marker for the package-private constructor. */
public final class ConstructorMarker {}

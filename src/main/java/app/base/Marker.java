package app.base;

/** Marker interface without members. */
public interface Marker<Q> {}

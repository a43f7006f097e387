// Replacement of DataFixerUpper's DataResult (a value or an error message): only what morefood_burger needs.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public final class DataResult<R> {
    private final R valeur;
    private final String erreur;

    private DataResult(R valeur, String erreur) { this.valeur = valeur; this.erreur = erreur; }

    public static <R> DataResult<R> success(R valeur) { return new DataResult<>(valeur, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return erreur == null ? Optional.of(valeur) : Optional.empty(); }
    /**
     * Gives the message string itself, whereas DataFixerUpper's error() gives a partial-result
     * object that holds the message.
     */
    public Optional<String> error() { return Optional.ofNullable(erreur); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return erreur == null ? success(f.apply(valeur)) : error(erreur);
    }
    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) {
        return erreur == null ? f.apply(valeur) : error(erreur);
    }

    @Override public String toString() { return erreur == null ? "DataResult[" + valeur + "]" : "DataResult[error: " + erreur + "]"; }
}

// Replacement of the port library's RecipeHolder: a found recipe (the stand-in's recipes have no ids).
package com.morecubic.port1201;

public record RecipeHolder<T>(T value) { }

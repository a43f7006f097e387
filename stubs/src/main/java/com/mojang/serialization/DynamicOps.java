// Replacement of DataFixerUpper's DynamicOps (how a codec reads and writes one data format): only what the codecs here use.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T createString(String s);
    T createBoolean(boolean b);
    T createInt(int i);
    T createFloat(float f);
    T createList(List<T> elements);
    T createMap(Map<String, T> entries);

    DataResult<String> getStringValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<Number> getNumberValue(T input);
    DataResult<List<T>> getList(T input);
    DataResult<Map<String, T>> getMap(T input);
}

/*
 * Lets a JsonReader read a pending object member name as a value. A JsonTreeReader handles this
 * itself. For other readers, the cached peek state is computed if needed and rewritten from one of
 * three name states to a paired value state.
 */
package com.google.gson.stream;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;

final class NameReader extends JsonReaderInternalAccess {
	
	@Override
	public final void promoteNameToValue(JsonReader reader) throws IOException {
		if (reader instanceof JsonTreeReader) {
			((JsonTreeReader) reader).promoteNameToValue();
			return;
		}
		int jsonToken = reader.peeked;
		// When peeked is 0, doPeek computes the token first, so that a cached state is available
		// to rewrite.
		if (jsonToken == 0) {
			jsonToken = reader.doPeek();
		}
		if (jsonToken == 13) {
			reader.peeked = 9;
		} else if (jsonToken == 12) {
			reader.peeked = 8;
		} else if (jsonToken == 14) {
			reader.peeked = 10;
		} else {
			// Any other token is rejected, and the message gives its position.
			throw new IllegalStateException("Expected a name but was " + reader.peek()
					+ "  at line " + reader.getLineNumber() + " column " + reader.getColumnNumber());
		}
	}
}

/*
 * Emptiness checks that accept null: null counts as empty, so isEmpty(null) is true and
 * isNotEmpty(null) is false.
 */
package fast.library.util;

import java.util.Collection;

public class CollectionUtil {

	public static boolean isEmpty(Collection<?> collection) {
		if (collection == null || collection.isEmpty()) {
			return true;
		}

		return false;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		if (collection != null && collection.size() > 0) {
			return true;
		}

		return false;
	}

}

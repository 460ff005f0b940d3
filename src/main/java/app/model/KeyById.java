package app.model;

/**
 * A key identified by its code alone; two keys with the same code and different names are equal.
 */
public class KeyById {
	public int code; //this property is responsible for uniqueness of key within the collection
	public String name;

	public KeyById(int code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public boolean equals(Object compared) {
		if (this == compared)
			return true;
		if (compared instanceof KeyById)
			return ((KeyById) compared).code == code;
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the code directly, so it matches equals, which also ignores the name.
		return code;
	}
}

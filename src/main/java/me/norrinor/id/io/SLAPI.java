/*
 * Saves an object to a file and loads it back with Java serialization. Uncrafted keeps its player
 * and block data maps in the data folder this way.
 */
package me.norrinor.id.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SLAPI {
	
	public static void save(Object obj, String path) throws Exception {
		try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path))) {
			oos.writeObject(obj);
		}
	}
	
	// A missing or unreadable file throws, and the callers keep their empty maps.
	public static Object load(String path) throws Exception {
		try(ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path))) {
			return ois.readObject();
		}
	}
	
}

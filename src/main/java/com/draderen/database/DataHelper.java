/*
 * SQLite store for check lists and their items. It is opened writable in the constructor and held
 * in the public db field, which all query methods use. onCreate builds both tables and seeds the
 * built-in lists and items with erasable 0. Items point to their list through id_notas with no
 * foreign key, so deleteNote removes them itself. Ids are passed as strings and bound as query
 * arguments.
 */
package com.draderen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes database: check lists ("notas": _id, name, erasable) and their items ("subnotas":
 * _id, id_notas, name, checked, erasable). The three built-in lists and their 32 items are
 * seeded on creation and are not erasable; their names are shown through translations.
 */
public class DataHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "notas.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_LISTS = "notas";
	private static final String TABLE_ITEMS = "subnotas";

	/** Built-in lists, each with its items; item _ids run 1-13, 14-25, 26-32. */
	private static final String[][] SEED = {
		{"Revisión del coche", "Aceite", "Agua", "Neumáticos", "Luces", "Frenos", "Limpiaparabrisas", "Batería",
			"Triángulos", "Chaleco", "Rueda de repuesto", "Documentación", "Seguro", "ITV"},
		{"Equipaje", "Ropa", "Neceser", "Cargador", "Gafas de sol", "Toallas", "Calzado", "Documentos", "Medicinas",
			"Libro", "Auriculares", "Paraguas", "Llaves"},
		{"Compra", "Pan", "Leche", "Fruta", "Verdura", "Huevos", "Agua", "Café"}
	};

	/**
	 * Opened in the constructor. The cursors returned by getLists and getListItems belong to the
	 * caller, who must close them.
	 */
	public SQLiteDatabase db;

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Opening the database here runs onCreate on first use, so the seed is in place before any
		// query.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_LISTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, erasable INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_notas INTEGER, name TEXT,"
				+ " checked INTEGER, erasable INTEGER)");
		// Each list's items get list id i + 1. This holds because a fresh AUTOINCREMENT table
		// gives the seeded lists ids 1, 2 and 3 in insert order; the third list, for example, gets
		// id 3 and its items get id_notas 3.
		for (int i = 0; i < SEED.length; i++) {
			// Uses the db passed to onCreate, not the field. The field is not yet assigned while
			// getWritableDatabase is still running in the constructor.
			insertList(SEED[i][0], 0, db);
			for (int j = 1; j < SEED[i].length; j++) {
				insertListItem(i + 1, SEED[i][j], 0, 0, db);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getLists() {
		// All lists ordered by _id, so the built-in ones come first.
		return db.query(TABLE_LISTS, null, null, null, null, null, "_id");
	}

	public void insertList(String name, int erasable, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("erasable", erasable);
		db.insert(TABLE_LISTS, null, values);
	}

	public String getListName(String id) {
		Cursor c = db.query(TABLE_LISTS, new String[] {"name"}, "_id=?", new String[] {id}, null, null, null);
		try {
			// null when no list has that id.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public Cursor getListItems(int listId) {
		// Items in insertion order.
		return db.query(TABLE_ITEMS, null, "id_notas=?", new String[] {String.valueOf(listId)}, null, null, "_id");
	}

	public void insertListItem(int listId, String name, int checked, int erasable, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("id_notas", listId);
		values.put("name", name);
		values.put("checked", checked);
		values.put("erasable", erasable);
		db.insert(TABLE_ITEMS, null, values);
	}

	/** Deletes an erasable list and its items. */
	public void deleteNote(String id) {
		// Built-in lists (erasable 0) match nothing and are kept. Items are deleted only when the
		// list row itself was deleted, so a built-in list's items survive.
		if (db.delete(TABLE_LISTS, "_id=? AND erasable=1", new String[] {id}) > 0) {
			db.delete(TABLE_ITEMS, "id_notas=?", new String[] {id});
		}
	}

	public void deleteSubNote(String id) {
		// Only erasable items are deleted; for a built-in item this does nothing and raises no
		// error.
		db.delete(TABLE_ITEMS, "_id=? AND erasable=1", new String[] {id});
	}

	public void setSubNoteChecked(String id, int checked) {
		ContentValues values = new ContentValues();
		values.put("checked", checked);
		// Applied whatever the erasable flag, so built-in items can be checked too.
		db.update(TABLE_ITEMS, values, "_id=?", new String[] {id});
	}

	public int getSubNoteChecked(String id) {
		Cursor c = db.query(TABLE_ITEMS, new String[] {"checked"}, "_id=?", new String[] {id}, null, null, null);
		try {
			// A missing item reads as unchecked (0).
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}
}

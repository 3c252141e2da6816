package com.elnerix.ncftools.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A key with a list of values and a set of named items, handed to the templates. The templates
 * read key, list and items (items.name gives one named item).
 */
public class KeyListItem<K, V> {

	private K key;
	private List<V> list = new ArrayList<V>();
	private Map<String, V> items = new LinkedHashMap<String, V>();

	public KeyListItem() {
	}

	public KeyListItem(K key, List<V> list) {
		this.key = key;
		this.list = list;
	}

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public List<V> getList() {
		return list;
	}

	public Map<String, V> getItems() {
		return items;
	}

	public void addItem(String name, V item) {
		items.put(name, item);
	}

	public V getItem(String name) {
		return items.get(name);
	}
}

/*
 * Keeps the signals of one section in a single list holding both signal kinds, and offers views of
 * them by kind, by name and by node. Every query walks allSignals in insertion order, so results
 * keep file order. getScalarSignals, getByteArraySignals and findSignalsOfNode build new
 * containers on each call, while getAllSignals returns the stored list itself.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signals of a section, scalar and byte array, kept in file order.
 */
public class LDFSignals implements NCFModel {

	private List<NCFModel> allSignals = new ArrayList<NCFModel>();

	/**
	 * Only LDFScalarSignal and LDFByteArraySignal are kept; null is dropped.
	 */
	public void addSignal(NCFModel signal) {
		// The instanceof test also rejects null. Together these let nameOf and findSignalsOfNode
		// cast every stored element to one of the two kinds without a further check.
		if(signal instanceof LDFScalarSignal || signal instanceof LDFByteArraySignal)
			this.allSignals.add(signal);
	}
	public List<NCFModel> getAllSignals() {
		return allSignals;
	}
	public int totalSignal() {
		return allSignals.size();
	}
	public List<LDFScalarSignal> getScalarSignals() {
		List<LDFScalarSignal> result = new ArrayList<LDFScalarSignal>();
		for(NCFModel s : allSignals)
			if(s instanceof LDFScalarSignal) result.add((LDFScalarSignal)s);
		return result;
	}
	public List<LDFByteArraySignal> getByteArraySignals() {
		List<LDFByteArraySignal> result = new ArrayList<LDFByteArraySignal>();
		for(NCFModel s : allSignals)
			if(s instanceof LDFByteArraySignal) result.add((LDFByteArraySignal)s);
		return result;
	}
	/**
	 * The first signal with that name, scalar or byte array, or null.
	 */
	public NCFModel findSignalItem(String signalName) {
		// A null name returns null without scanning.
		if(signalName != null)
			for(NCFModel s : allSignals)
				if(signalName.equals(nameOf(s))) return s;
		return null;
	}
	/**
	 * The signals that the node publishes or subscribes to, in file order.
	 */
	public LDFSignals findSignalsOfNode(String nodeName) {
		// A new LDFSignals, so adding to the result never changes this one. A null node name
		// leaves it empty.
		LDFSignals result = new LDFSignals();
		if(nodeName != null)
			for(NCFModel s : allSignals) {
				String publisher;
				List<String> subscribers;
				// Anything that is not scalar is treated as a byte-array signal, which relies on
				// the filter in addSignal.
				if(s instanceof LDFScalarSignal) {
					publisher = ((LDFScalarSignal)s).getPublisherNodeName();
					subscribers = ((LDFScalarSignal)s).getSubscriberNodeNames();
				} else {
					publisher = ((LDFByteArraySignal)s).getPublisherNodeName();
					subscribers = ((LDFByteArraySignal)s).getSubscriberNodeNames();
				}
				// A signal published by CEM and subscribed to by LSM appears in the result for
				// either name, and only once, because the publisher test short-circuits.
				if(nodeName.equals(publisher) || subscribers.contains(nodeName))
					result.addSignal(s);
			}
		return result;
	}
	public List<String> findSignalNamesOfNode(String nodeName) {
		List<String> names = new ArrayList<String>();
		for(NCFModel s : findSignalsOfNode(nodeName).getAllSignals())
			names.add(nameOf(s));
		return names;
	}
	private static String nameOf(NCFModel signal) {
		if(signal instanceof LDFScalarSignal)
			return ((LDFScalarSignal)signal).getSignalName();
		// Like findSignalsOfNode, this relies on addSignal storing only the two kinds.
		return ((LDFByteArraySignal)signal).getSignalName();
	}
}

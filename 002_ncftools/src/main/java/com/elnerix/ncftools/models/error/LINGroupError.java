package com.elnerix.ncftools.models.error;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The errors of one run, grouped by code in the order their codes first appeared.
 */
public class LINGroupError {

	private Map<ErrorCode, List<LINError>> errors = new LinkedHashMap<ErrorCode, List<LINError>>();

	/**
	 * Adds the error under its code. A null error (a check that passed) is ignored.
	 */
	public void add(LINError error) {
		if (error == null)
			return;
		List<LINError> lst = errors.get(error.getCode());
		if (lst == null) {
			lst = new ArrayList<LINError>();
			errors.put(error.getCode(), lst);
		}
		lst.add(error);
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public Set<ErrorCode> keySetCode() {
		return errors.keySet();
	}

	public List<LINError> getError(ErrorCode code) {
		return errors.get(code);
	}

	/**
	 * @return the number of errors, not of codes.
	 */
	public int size() {
		int total = 0;
		for (List<LINError> lst : errors.values())
			total += lst.size();
		return total;
	}
}

/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): one page of a wizard. */
package com.lorridor.core.ide.wizard.ui;

public class Page {

	public String id;

	public Page(String id) {
		this.id = id;
	}
}

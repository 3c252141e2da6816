/* Stand-in for the IDE's SDK framework (host, not here): writes SDK values into a project's .pe file, an XML file at the
 * top of the project. Each value becomes the text of the file's elements of that name, or of a new element under the
 * root where the file has none. */
package com.elnerix.s32ds.cross.sdk.internal.hook;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.elnerix.s32ds.cross.sdk.ISDK;

public class LorriDorFileAdjuster {

	private static final String PLUGIN_ID = "com.elnerix.s32ds.cross.sdk";

	/**
	 * @param create whether a project without a .pe file gets one, named after the project
	 * @return an error status when the project has no .pe file (and none is created) or it cannot be read or written
	 */
	public IStatus adjustLorriDorFile(ISDK sdk, IProject project, Map<String, String> values, boolean create) {
		try {
			IFile file = null;
			for (IResource member : project.members()) {
				if (member instanceof IFile && "pe".equals(member.getFileExtension())) {
					file = (IFile) member;
					break;
				}
			}
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc;
			if (file != null) {
				try (InputStream in = file.getContents()) {
					doc = builder.parse(in);
				}
			} else if (create) {
				file = project.getFile(project.getName() + ".pe");
				doc = builder.newDocument();
				doc.appendChild(doc.createElement("project"));
			} else {
				return new Status(IStatus.ERROR, PLUGIN_ID, "The project " + project.getName() + " has no .pe file");
			}
			for (Map.Entry<String, String> value : values.entrySet()) {
				NodeList nodes = doc.getElementsByTagName(value.getKey());
				if (nodes.getLength() == 0) {
					Element element = doc.createElement(value.getKey());
					doc.getDocumentElement().appendChild(element);
					element.setTextContent(value.getValue());
				} else {
					for (int i = 0; i < nodes.getLength(); i++)
						nodes.item(i).setTextContent(value.getValue());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(in, true, true, null);
			else
				file.create(in, true, null);
			return Status.OK_STATUS;
		} catch (Exception e) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "Cannot write the .pe file of " + project.getName(), e);
		}
	}
}

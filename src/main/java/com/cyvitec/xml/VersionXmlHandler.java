/*
 * Turns a versions document into a list of TXVersion objects. startDocument must run first to
 * create the list. startElement begins a TXVersion on Version, begins an SQL list on UpdateSQL,
 * and resets the text buffer. characters fills in the current value, and endElement stores the
 * finished version or attaches its SQL list. Tags are matched on localName, which SAX may leave
 * empty unless namespace processing is on.
 */
package com.cyvitec.xml;

import com.cyvitec.model.TXVersion;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VersionXmlHandler extends DefaultHandler {

	// Version
	private static final String TAG_VERSION = "Version";

	private static final String TAG_VERSION_NUMBER = "versionmenber";

	private static final String TAG_UPDATE_SQL = "UpdateSQL";
	private static final String TAG_SQL = "sql";

	private static final String TAG_FORCE_RELOGON = "ForceRelogon";

	private ArrayList<TXVersion> versions;

	private TXVersion currentVersion;

	private String currentTag;

	private ArrayList<String> sqls;

	private StringBuilder text = new StringBuilder();

	private boolean sqlAdded;

	public ArrayList<TXVersion> getVersions() {
		return versions;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		String info = new String(ch, start, length);

		// A text node may arrive in several characters() calls, so the pieces are joined into one
		// value per element.
		text.append(info);
		// The joined text is stored on every call, so the last call leaves the complete value.
		if (currentTag.equals(TAG_VERSION_NUMBER)) {
			currentVersion.setVersion(text.toString());
		} else if (currentTag.equals(TAG_SQL)) {
			// Because startElement resets sqlAdded, each sql element gives one entry. For example,
			// the pieces "UPDATE " and "t" first add "UPDATE " and then replace it with "UPDATE
			// t".
			if (!sqlAdded) {
				this.sqls.add(text.toString());
				sqlAdded = true;
			} else {
				this.sqls.set(this.sqls.size() - 1, text.toString());
			}
		} else if (currentTag.equals(TAG_FORCE_RELOGON)) {
			try {
				// Only this call's piece is used, not the joined text. parseBoolean gives true
				// only for "true" in any letter case and false for anything else.
				currentVersion.setForceLogon(Boolean.parseBoolean(info));
			} catch (Exception e) {
				currentVersion.setForceLogon(false);
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		if (localName.equals(TAG_VERSION)) {
			versions.add(currentVersion);
			currentVersion = null;
		} else if (localName.equals(TAG_UPDATE_SQL)) {
			// The list object itself is handed over, and nulling the field makes the next
			// UpdateSQL start a fresh list.
			currentVersion.setSqls(sqls);
			sqls = null;
		}

		// With the tag cleared, text between a closing tag and the next opening tag matches no
		// branch in characters.
		currentTag = "";
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		versions = new ArrayList<TXVersion>();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);

		if (localName.equals(TAG_VERSION)) {
			currentVersion = new TXVersion();
		} else if (localName.equals(TAG_UPDATE_SQL)) {
			sqls = new ArrayList<String>();
		}

		currentTag = localName;
		text.setLength(0);
		sqlAdded = false;
	}
}

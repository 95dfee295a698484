/*
 * Downloads an XML document over HTTP and turns each adtype and layout element into an XmlInfo
 * record. read performs the GET and, on status 200, parses the body and fills two internal lists
 * through _buildStructures. Any failure is printed and makes read return false. adTypes and
 * layoutTypes hand out copies, so callers cannot change the stored records. The lists are appended
 * to and never reset, so a second call to read adds to the entries already there.
 */
package com.raltarix.videoeditor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStructure {

	public enum XmlType
	{
		Layout,
		AdType
	}
	
	/**
	 * One parsed element. adtype elements fill only admob and appnext, layout elements fill the
	 * rest, and unset fields keep their defaults of 0 or null. As an inner class, XmlInfo needs an
	 * XmlStructure instance to be created.
	 */
	public class XmlInfo
	{
		public int forceExit;
		public int admob;
		public int appnext;
		public String messageEn;
		public String messageEs;
		public String buttonYesEn;
		public String buttonNoEn;
		public String buttonYesEs;
		public String buttonNoEs;
		
		@Override
		public XmlInfo clone()
		{
			XmlInfo copy = new XmlInfo();
			copy.forceExit = forceExit;
			copy.admob = admob;
			copy.appnext = appnext;
			copy.messageEn = messageEn;
			copy.messageEs = messageEs;
			copy.buttonYesEn = buttonYesEn;
			copy.buttonNoEn = buttonNoEn;
			copy.buttonYesEs = buttonYesEs;
			copy.buttonNoEs = buttonNoEs;
			return copy;
		}
	}
	
	/**
	 * Records from adtype elements, in document order.
	 */
	List<XmlInfo> _adtypes = new ArrayList<XmlInfo> ();
	List<XmlInfo> _layouttypes = new ArrayList<XmlInfo>();
	XmlInfo _xmlType;
	
	/**
	 * Returns true only when the server answers 200 and the whole body parses and builds without
	 * an exception. Any other status returns false without parsing.
	 */
	public boolean read(Context context, String url)
	{
		boolean result = false;
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			HttpGet request = new HttpGet(url);
			HttpResponse httpResponse = client.execute(request);
			StatusLine status = httpResponse.getStatusLine();
			if(status.getStatusCode() == 200)
			{
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				try
				{
					// Refuse DOCTYPE declarations so the downloaded document cannot pull in external entities
					documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				}
				catch(ParserConfigurationException e)
				{
					// Fallback for a parser that lacks the feature above: entity references are
					// left unexpanded.
					documentBuilderFactory.setExpandEntityReferences(false);
				}
				DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
				// Parses straight from the response stream; a malformed body throws into the catch
				// below, so result stays false.
				Document res = documentBuilder.parse(httpResponse.getEntity().getContent());
				
				_buildStructures(context, res);
				result = true;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// Closes the connection and the response stream, whatever the outcome.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * getElementsByTagName matches elements anywhere in the document, not only direct children of
	 * the root. If a later element fails to build, the records added before it stay in the lists.
	 */
	void _buildStructures(Context context, Document doc)
	{
		NodeList result = doc.getElementsByTagName("adtype");
		for(int i=0; i<result.getLength(); i++)
		{
			Node node = result.item(i);
			XmlInfo info = _buildXmlInfoAdType(context, node);
			_adtypes.add(info);
		}
		
		result = doc.getElementsByTagName("layout");
		for(int i=0; i<result.getLength(); i++)
		{
			Node node = result.item(i);
			XmlInfo info = _buildXmlInfoLayout(context, node);
			_layouttypes.add(info);
		}
	}

	/**
	 * Both admob and appnext must be present and be integers. A missing attribute makes
	 * getNamedItem return null, and dereferencing it throws; a non-numeric value also throws.
	 * Either case ends read with false.
	 */
	XmlInfo _buildXmlInfoAdType(Context context, Node node)
	{
		NamedNodeMap map = node.getAttributes();
		String admob = map.getNamedItem("admob").getNodeValue();
		String appnext = map.getNamedItem("appnext").getNodeValue();
		
		XmlInfo info = new XmlInfo();
		info.admob = Integer.parseInt(admob);
    	info.appnext = Integer.parseInt(appnext);
    	return info;
	}
	
	/**
	 * All seven attributes are required. Only forceExit is parsed as an integer; the messages and
	 * button labels are kept as text.
	 */
	XmlInfo _buildXmlInfoLayout(Context context, Node node)
	{
		NamedNodeMap map = node.getAttributes();
		String messageEs = map.getNamedItem("messageEs").getNodeValue();
		String messageEn = map.getNamedItem("messageEn").getNodeValue();
		String buttonYesEn = map.getNamedItem("buttonYesEn").getNodeValue();
		String buttonNoEn = map.getNamedItem("buttonNoEn").getNodeValue();
		String buttonYesEs = map.getNamedItem("buttonYesEs").getNodeValue();
		String buttonNoEs = map.getNamedItem("buttonNoEs").getNodeValue();
		String forceExit = map.getNamedItem("forceExit").getNodeValue();
		
		XmlInfo info = new XmlInfo();
		info.forceExit = Integer.parseInt(forceExit);
		info.messageEn = messageEn;
		info.messageEs = messageEs;
		info.buttonYesEn = buttonYesEn;
		info.buttonNoEn = buttonNoEn;
		info.buttonYesEs = buttonYesEs;
		info.buttonNoEs = buttonNoEs;
		return info;
	}
	
	/**
	 * Returns a fresh list of clones, so the caller's changes affect neither the stored list nor
	 * its records.
	 */
	public List<XmlInfo> layoutTypes()
	{
		List<XmlInfo> xml = new ArrayList<XmlInfo>();
		for(XmlInfo info : _layouttypes)
			xml.add(info.clone());
		return xml;
	}
	
	public List<XmlInfo> adTypes()
	{
		List<XmlInfo> xml = new ArrayList<XmlInfo>();
		for(XmlInfo info : _adtypes)
			xml.add(info.clone());
		return xml;
	}
}

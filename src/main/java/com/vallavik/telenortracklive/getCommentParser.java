/*
 * Turns a comment-log XML response into a list of Comment objects. startElement resets a shared
 * text buffer and opens a new Comment on each item tag. characters appends text to that buffer,
 * and endElement copies the buffer into the Comment field that matches the closing tag. The
 * Comment is stored when its item closes, and gettrack is read after parsing finishes.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class getCommentParser extends DefaultHandler {
     
	private ArrayList<Comment> trc;
    private Comment currentMember;
    /**
     * Text of the element being read; it is cleared at every start tag, so it holds only the text
     * since the latest opening tag.
     */
    private String currentNodeText;
    
    public getCommentParser(){
        trc= new ArrayList<Comment>();
    }
     
    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
            currentNodeText = "";
            if (localName.equalsIgnoreCase("item")) {
                currentMember = new Comment();
                // The member name is taken from the static MapView.Mem_Name, not from the XML.
                currentMember.name=MapView.Mem_Name;
            }
    }
     
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Chunks are joined, so a field gets all its text even when it comes in several chunks.
        currentNodeText += new String(ch, start, length);
    }
     
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Tags match without regard to case, and values are kept as text:
        // <Latitude>59.9</Latitude> sets lat to "59.9".
        if (localName.equalsIgnoreCase("Member")){
            currentMember.msisdn = currentNodeText;
            currentNodeText = null;
        }else if(localName.equalsIgnoreCase("Comment")){
           	currentMember.comment= currentNodeText;
           	 currentNodeText = null;
        
        }else if (localName.equalsIgnoreCase("Latitude")) {
        	currentMember.lat= currentNodeText;
        	 currentNodeText = null;
        }
        else if (localName.equalsIgnoreCase("Longitude")) {
        	currentMember.log= currentNodeText;
        	 currentNodeText = null;
        }
        else if (localName.equalsIgnoreCase("Location")) {
        	currentMember.loc= currentNodeText;
        	 currentNodeText = null;
        }
        else if (localName.equalsIgnoreCase("CommentOn")){
           	currentMember.datetime = currentNodeText;
           	 currentNodeText = null;
        }
         
        else if (localName.equalsIgnoreCase("item")){
            if (currentMember != null){
                trc.add(currentMember);
            }
        }
    }
     
    //Returns the comments (parsed XML)
    public ArrayList<Comment> gettrack(){		
        // Returns the handler's own list rather than a copy.
        return this.trc;
    }

		
}

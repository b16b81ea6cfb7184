/*
 * Loads the user's profile over SOAP on a background thread and shows it in MapView's profile
 * panel. onPreExecute opens a progress dialog held in MapView.pd. doInBackground posts the given
 * envelope and parses the raw XML reply with MyprofParser into MapView.MYPROFinfo. onPostExecute
 * then closes the dialog, fills nine text fields from that list and puts the profile view into
 * MapView.root. The returned SoapObject is always null, so results reach the UI only through
 * MapView's static fields.
 */
package com.vallavik.telenortracklive;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

public class MyProfTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {

    @Override
    protected SoapObject doInBackground(SoapSerializationEnvelope... params) {

        // Stays null, since postData never assigns its result.
        SoapObject res = null;
        try {
            res = postData(params[0]);
        } catch (SoapFault e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return res;
    }

    protected SoapObject postData(SoapSerializationEnvelope c) throws SAXException, SoapFault {

        // Parser class object
        MyprofParser myprofParser = new MyprofParser();

        SoapObject result = null;

        final String SOAP_ACTION = "urn:SyntracXMobile#viewProfile";
        // The endpoint comes from the tracklive.url system property, with a built-in default when
        // it is unset.
        final String URL = System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl");
        HttpTransportSE androidHttp = new HttpTransportSE(URL);

        try {
            // Make request
            androidHttp.debug = true;
            androidHttp.call(SOAP_ACTION, c);

            // Getting response in soap envelop XML format
            String response = androidHttp.responseDump;


            // CALL PARSER TO PARSE RESPONSE
            Xml.parse(response, myprofParser);

        } catch (Exception e) {
            // A failure in the call or the parse is only printed. The code still goes on to store
            // whatever getinfo returns.
            e.printStackTrace();
        }

        // Get the parsed profile info
        MapView.MYPROFinfo = myprofParser.getinfo();
        return result;
    }


    // This method will be called when the Parsing is finished and result is returned  !
    @Override
    protected void onPostExecute(SoapObject result) {

        // Runs on the UI thread after doInBackground, closing the dialog opened in onPreExecute.
        MapView.pd.cancel();

        // Reads indexes 0 through 8, so a non-null list must hold at least nine entries.
        if(MapView.MYPROFinfo!=null){
            MapView.cmpnyname.setText(MapView.MYPROFinfo.get(0));
            MapView.cmpny_email1.setText(MapView.MYPROFinfo.get(1));
            MapView.cntct_person.setText(MapView.MYPROFinfo.get(2));
            MapView.person_email.setText(MapView.MYPROFinfo.get(3));
            MapView.cntct_Mobile.setText(MapView.MYPROFinfo.get(4));
            MapView.last_bill.setText(MapView.MYPROFinfo.get(5));
            MapView.pkg.setText(MapView.MYPROFinfo.get(6));
            MapView.Money_txt.setText(MapView.MYPROFinfo.get(7));
            MapView.bndle_track.setText(MapView.MYPROFinfo.get(8));
        }
        
        // addedV tracks the panel currently added to root. An existing panel is removed before the
        // profile is added, so only one panel shows. Both branches hide the updown control and
        // make it unclickable.
        if(MapView.addedV == null){
            MapView.root.addView(MapView.myProf);
            MapView.addedV = MapView.myProf;
            MapView.updown.setVisibility(View.INVISIBLE);
            MapView.updown.setClickable(false);
        }
        else {
            MapView.root.removeView(MapView.addedV);
            MapView.root.addView(MapView.myProf);
            MapView.addedV = MapView.myProf;
            MapView.updown.setVisibility(View.INVISIBLE);
            MapView.updown.setClickable(false);
        }

    }

    // will be called before Parsing Starts !
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground. The dialog is kept in a static field so
        // onPostExecute can cancel it.
        MapView.pd = ProgressDialog.show(MapView.c, "", "Obtaining My Profile information! Please wait...");

    }

}

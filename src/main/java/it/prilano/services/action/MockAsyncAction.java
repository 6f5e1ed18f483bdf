package it.prilano.services.action;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Returns data read from a raw JSON resource, deserialized with Gson into type, without any
 * network call.
 */
public class MockAsyncAction<IN, OUT> extends AsyncAction<IN, OUT> {
    
    /** Risorsa dalla quale reperire il JSON. */
    Integer resourceId;

    /** Tipo di valore da restituire. */
    Class<OUT> type;
    
    InputStream stream;
    
    @SuppressWarnings("unchecked")
    @Override
    protected OUT doInBackground(IN... arg0) {
        
        try {
            // With no resource id there is no stream. The result is null with no error, so the
            // listener gets onPostExecute(null).
            if (stream == null) {
                return null;
            }
            
            Gson gson = new Gson();
            BufferedReader in = new BufferedReader(new InputStreamReader(stream));
            
            StringBuilder out = new StringBuilder();
            String line;
            try {
               // Lines are joined without separators. JSON treats line breaks between tokens as
               // whitespace.
               while ((line = in.readLine()) != null) {
                    out.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            OUT output = (OUT) gson.fromJson(out.toString(), this.type);
            return output;
        } catch (Exception e) {
            // Parse failures are stored so onPostExecute reports them to the listener.
            this.error = e;
            return null;
        }
        
    }
    
    @Override
    protected void onPreExecute() {
        // The base class runs first. The stream is then opened here, before doInBackground reads
        // it.
        super.onPreExecute();
        
        if (resourceId != null) {
            stream = this.context.getResources().openRawResource(resourceId);
        }
    }

    /**
     * Restituisce l'id della risorsa relativa al JSON.
     * 
     * @return the resourceId
     */
    public Integer getId() {
        return resourceId;
    }

    /**
     * Setta l'id della risorsa relativa al JSON.
     * 
     * @param id
     *            the resourceId to set
     */
    public void setId(Integer id) {
        this.resourceId = id;
    }

    /**
     * Restituisce il tipo da restituire alla callback.
     * @return the type
     */
    public Class<OUT> getType() {
        return type;
    }

    /**
     * Setta il tipo da restituire alla callback.
     * 
     * @param type
     *            the type to set
     */
    public void setType(Class<OUT> type) {
        this.type = type;
    }

}

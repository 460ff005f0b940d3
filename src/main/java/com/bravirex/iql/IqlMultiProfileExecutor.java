/*
 * Compiles a query into an IqlExecutor and runs it over a list of JSON profile documents. For each
 * matching document it returns the id of its profile object, in list order. Profiles must be
 * supplied through loadProfiles or setProfiles before execute.
 */
package com.bravirex.iql;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class IqlMultiProfileExecutor
{
    public static final String PROFILE = "profile";
    public static final String ID = "id";

    public IqlExecutor executor;
    public List<JsonObject> profiles;

    public class EmptyProfilesException extends Exception 
    {

    }
    
    public IqlMultiProfileExecutor(String iql) throws IqlSyntaxException
    {
        IqlExecutorFactory factory = new IqlExecutorFactory(iql);
        executor = factory.createExecutor();
    }

    public List<String> execute() throws EmptyProfilesException
    {
        List<String> profiles = new ArrayList<String>();
        
        // A null or empty list is an error, not an empty result.
        if (this.profiles == null || this.profiles.size() == 0) throw new EmptyProfilesException();
        
        for (JsonObject obj : this.profiles) {
            IqlResult result = executor.execute(obj);
            if (result.isFound()) {
                JsonObject profile = obj.getAsJsonObject(PROFILE);
                // A matching document needs a profile object with an id, or this line throws.
                profiles.add(profile.get(ID).getAsString());
            }
        }
        return profiles;
    }
    
    public void loadProfiles(String[] arr) {
        JsonParser parser = new JsonParser();
        profiles = new ArrayList<JsonObject>(arr.length);
        for (int i = 0; i < arr.length; ++i) {
            // Each string must be a JSON object; any other JSON value fails the cast.
            JsonObject p = (JsonObject) parser.parse(arr[i]);
            profiles.add(p);
        }
    }

    public void setProfiles(List<JsonObject> profiles)  {
        this.profiles = profiles;
    }
    
    public List<String> execute(String iql) throws IqlSyntaxException, EmptyProfilesException
    {
        IqlExecutorFactory factory = new IqlExecutorFactory(iql);
        // Replaces the stored executor, so later execute() calls use this query.
        executor = factory.createExecutor();
        return execute();
    }
  
}

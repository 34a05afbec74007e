/*
 * Turns a configuration file into an in-memory access-control model and applies per-event enable
 * flags. loadConfig parses the file into a ConfigNode tree. buildModel walks the
 * "accessControlModel" subtree in the order resources, roles, groups, users, and fills an
 * AccessControlModel. applyEventSettings copies each "enabled" value under "events"/"eventList"
 * into a FlagSet. Failures inside loadConfig and buildModel, checked or not, reach the caller
 * unwrapped through rethrow.
 */
package com.quavivex.accesscontrol.config;

import com.quavivex.accesscontrol.model.AccessControlModel;
import com.quavivex.accesscontrol.model.AnonymousGroup;
import com.quavivex.accesscontrol.model.Group;
import com.quavivex.accesscontrol.model.IpRestriction;
import com.quavivex.accesscontrol.model.PasswordCredential;
import com.quavivex.accesscontrol.model.Resource;
import com.quavivex.accesscontrol.model.Role;
import com.quavivex.accesscontrol.model.User;
import com.quavivex.accesscontrol.model.X509Subject;
import com.quavivex.config.tree.ConfigDocument;
import com.quavivex.config.tree.ConfigNode;
import com.quavivex.config.tree.FlagSet;
import com.quavivex.config.tree.Kind;
import com.quavivex.config.tree.StreamSource;
import com.quavivex.corba.security.auth.DistinguishedName;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.avalon.framework.logger.Logger;

public class AccessControlLoader
{
    /**
     * Copies each child into a new list as its string form, keeping index order; a node of size
     * zero gives an empty list.
     */
    private static List toStringList(ConfigNode members)
    {
        List ret = new ArrayList();
        for(int i = 0; i < members.size(); i++)
            ret.add(members.getValueByIndex(i).toString());
        return ret;
    }

    /**
     * Entry i of eventList sets the flag for the event kind whose code is i, so entries must
     * appear in code order. A wrong count stops with an Error before any flag is set.
     */
    public static void applyEventSettings(ConfigNode node, FlagSet events, Logger logger)
    {
        ConfigNode eventsNode = node.getValueByKey("events");
        ConfigNode eventList = eventsNode.getValueByKey("eventList");
        if(eventList.size() != FlagSet.SIZE)
            throw new Error("Illformed config file: incorrect number of event entries!");
        for(int i = 0; i < eventList.size(); i++)
        {
            Kind evtkind = Kind.fromCode(i);
            ConfigNode evtnode = eventList.getValueByIndex(i);
            String on = evtnode.getValueByKey("enabled").toString();
            // Only the exact text "true" enables an event; "TRUE", "yes" or any other value
            // disables it.
            boolean enabled = "true".equals(on);
            events.set(evtkind, enabled);
            // The guard avoids building the message string when debug output is off.
            if(logger.isDebugEnabled())
                logger.debug("setEventEnabled() for " + evtnode.getValueByKey("name") + " to " + enabled);
        }

    }

    /**
     * The finally block closes the stream whether load succeeds or throws. A missing file or a
     * parse error propagates as its original exception.
     */
    public static ConfigNode loadConfig(File configFile)
    {
        try
        {
            FileInputStream in = new FileInputStream(configFile);
            try
            {
                ConfigDocument rootNode = new ConfigDocument();
                StreamSource src = new StreamSource(in);
                rootNode.load(src);
                return rootNode;
            }
            finally
            {
                in.close();
            }
        }
        catch(Throwable thrown)
        {
            // rethrow never returns; the throw keyword here only lets the compiler see that this
            // path ends.
            throw rethrow(thrown);
        }
    }

    public static AccessControlModel buildModel(ConfigNode configRoot)
    {
        try
        {
            AccessControlModel model = new AccessControlModel();
            ConfigNode acModel = configRoot.getValueByKey("accessControlModel");
            ConfigNode resources = acModel.getValueByKey("resources");
            for(int i = 0; i < resources.size(); i++)
            {
                ConfigNode resource = resources.getValueByIndex(i);
                ConfigNode methods = resource.getValueByKey("method");
                List methodList = new ArrayList();
                for(int j = 0; j < methods.size(); j++)
                {
                    ConfigNode mtd = methods.getValueByIndex(j);
                    // Each method entry becomes an AnonymousGroup named by its id and holding its
                    // member names; it is kept only inside its Resource, not registered in the
                    // model.
                    methodList.add(new AnonymousGroup(mtd.getValueByKey("id").toString(), toStringList(mtd.getValueByKey("member"))));
                }

                // The "ala" value must be a decimal integer; anything else throws
                // NumberFormatException, which aborts the whole build.
                int ala = Integer.parseInt(resource.getValueByKey("ala").toString());
                model.addResource(new Resource(resource.getValueByKey("id").toString(), toStringList(resource.getValueByKey("member")), methodList, ala));
            }

            ConfigNode roles = acModel.getValueByKey("roles");
            for(int i = 0; i < roles.size(); i++)
            {
                ConfigNode role = roles.getValueByIndex(i);
                model.addRole(new Role(role.getValueByKey("id").toString(), toStringList(role.getValueByKey("member"))));
            }

            ConfigNode groups = acModel.getValueByKey("groups");
            for(int i = 0; i < groups.size(); i++)
            {
                ConfigNode group = groups.getValueByIndex(i);
                model.addGroup(new Group(group.getValueByKey("id").toString(), toStringList(group.getValueByKey("member"))));
            }

            ConfigNode users = acModel.getValueByKey("users");
            for(int i = 0; i < users.size(); i++)
            {
                ConfigNode user = users.getValueByIndex(i);
                List credentials = new ArrayList();
                ConfigNode authentication = user.getValueByKey("authentication");
                for(int j = 0; j < authentication.size(); j++)
                {
                    ConfigNode auth = authentication.getValueByIndex(j);
                    String method = auth.getValueByKey("method").toString();
                    // Methods are matched on exact text; an entry with any other method adds no
                    // credential and raises no error.
                    if(method.equals("uid/pw"))
                    {
                        PasswordCredential cred = new PasswordCredential(auth.getValueByKey("password").toString());
                        credentials.add(cred);
                        continue;
                    }
                    if(method.equals("x.509"))
                    {
                        X509Subject cred = new X509Subject(new DistinguishedName(auth.getValueByKey("authdn").toString()));
                        credentials.add(cred);
                        continue;
                    }
                    if(method.equals("ip"))
                    {
                        String address = auth.getValueByKey("address").toString();
                        String netmask = auth.getValueByKey("netmask").toString();
                        // getByName accepts literal addresses and host names; a name that cannot
                        // be resolved throws UnknownHostException and aborts the build.
                        IpRestriction cred = new IpRestriction(InetAddress.getByName(address), InetAddress.getByName(netmask));
                        credentials.add(cred);
                    }
                }

                // A user whose entries all have unknown methods is still added, with an empty
                // credential list.
                model.addUser(new User(user.getValueByKey("id").toString(), credentials));
            }

            return model;
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast does nothing at run time, so the same throwable object is thrown with its stack
        // trace intact.
        throw (T)thrown;
    }
}

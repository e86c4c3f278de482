import java.io.FileInputStream;
import java.util.Properties;

import com.ca.dso.resource.utils.Messages;
import com.ca.dso.resource.utils.ParameterDefinitions;
import com.ca.dso.resource.utils.ParameterDefinitionsParameterValidationException;
import com.ca.dso.resource.utils.UIResources;
import com.ca.dso.resource.utils.Usage;

/**
 * What a program does at start-up with this library: it checks the properties file named on the
 * command line against the parameters defined in example_params.properties, and prints the checked
 * values, or the problems and the usage text in example_usage.txt.
 */
public class Example
{
	public static void main(String[] args)
	throws Exception
	{
		Messages messages = new Messages("example_messages");
		UIResources.setResourceBunndleName("example_ui");
		ParameterDefinitions.setResourceBunndleName("example_params");
		
		System.out.println(UIResources.get("title"));
		System.out.println(messages.get("checking") + " " + args[0]);
		
		Properties propertiesParameters = new Properties();
		
		try (FileInputStream fisParameters = new FileInputStream(args[0]))
		{
			propertiesParameters.load(fisParameters);
		}
		
		try
		{
			ParameterDefinitions.validateParametersCommon(propertiesParameters);
		}
		catch (ParameterDefinitionsParameterValidationException e)
		{
			System.out.println(e.getMessage());
			Usage.display("example_usage");
			System.exit(1);
		}
		
		for (String strParameterKey : ParameterDefinitions.getParameterKeys())
		{
			String strValue = propertiesParameters.getProperty(strParameterKey, "");
			
			if (ParameterDefinitions.isMasked(strParameterKey)){ strValue = "********"; }
			
			System.out.println(ParameterDefinitions.getParameterName(strParameterKey) + " = " + strValue);
		}
	}
}

package obmevex.HatGUI.Enums.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chat messages of several lines, each with a config path and default lines used until other
 * content is set. The help lines take the placeholders that Utils fills.
 */
public enum MessageList {

	HELP_HEADER("Help-command.Header", Arrays.asList("&8&l>>>>>>---------- &6&lHatGUI help &8&l----------<<<<<<")),
	HELP_BODY("Help-command.Body", Arrays.asList("&6%command_usage% &7- %command_description%")),
	HELP_FOOT("Help-command.Foot", Arrays.asList("&8&l>>>>>>---------- %left_arrow% &6%current_page%/%max_page% %right_arrow% &8&l----------<<<<<<"));

	String path;
	List<String> content, defaultcontent;

	private MessageList(String path, List<String> defaultcontent) {
		this.path = path;
		this.defaultcontent = defaultcontent;
	}

	public String getPath() {
		return path;
	}

	public List<String> getDefaultContent() {
		return defaultcontent;
	}

	/**
	 * Falls back to the default while content is null; every '&' becomes the section sign, as in
	 * MessageString.
	 */
	public List<String> toList() {
		List<String> lines = new ArrayList<String>();
		for (String line : content != null ? content : defaultcontent) lines.add(line.replace("&", "§"));
		return lines;
	}

	/**
	 * Passing null brings back the default lines.
	 */
	public void setContent(List<String> content) {
		this.content = content;
	}
}
